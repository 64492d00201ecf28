package com.quameto.bean;

/**
 * One entry of the bundled study guide: type (the group it belongs to, e.g. exam_prepare), icon
 * (a drawable name), title, subtitle (desc) and the action a tap opens.
 */
public class StudyGuideItem {
    public String type;
    public String icon;
    public String title;
    public String desc;
    public Action action;
}
