/*
 * A CoachList row of public fields. money, baoming and youhui are Strings and lights is a list of
 * Strings, so none of them is treated as a number here.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

public class CoachList$InfolistEntity implements Serializable {
    public String baoming;
    public Action detailaction;
    public int infoid;
    public String jxname;
    public List<String> lights;
    public String money;
    public String name;
    public String picurl;
    public String stunum;
    public String youhui;
}
