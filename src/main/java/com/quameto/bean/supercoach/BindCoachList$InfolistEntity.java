/*
 * One row of BindCoachList, made of public fields with no methods. bindaction is typed by the
 * coachid holder, while detailaction is a raw Action.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;

public class BindCoachList$InfolistEntity implements Serializable {
    public Action<BindCoachList$InfolistEntity$BindExtparamEntity> bindaction;
    public Action detailaction;
    public int infoid;
    public String jxname;
    public String mobile;
    public String name;
    public String picurl;
    public String stunum;
}
