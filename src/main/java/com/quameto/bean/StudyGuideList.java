package com.quameto.bean;

import java.util.List;

/**
 * The bundled study guide (raw study_guide_common): its groups, each a name that picks the grid
 * showing it and the entries of that grid.
 */
public class StudyGuideList {
    public List<GuideGroup> guideItems;

    /**
     * One grid of the guide: name ("new_student_land", "study_skill", "zgz_skill") and entries.
     */
    public static class GuideGroup {
        public String name;
        public List<StudyGuideItem> datas;
    }
}
