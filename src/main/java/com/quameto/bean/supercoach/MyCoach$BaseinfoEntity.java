/*
 * Has the same public fields as BindCoachList$InfolistEntity without its two actions, yet the two
 * types are unrelated.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;

public class MyCoach$BaseinfoEntity implements Serializable {
    public int infoid;
    public String jxname;
    public String mobile;
    public String name;
    public String picurl;
    public String stunum;
}
