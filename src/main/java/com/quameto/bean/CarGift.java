package com.quameto.bean;

import java.util.Collections;
import java.util.List;

/**
 * Answer of cargift/index/{uid}: the learner's gift-package tasks. progress is the stage reached
 * (0 enrol, 1 to 4 the four subjects, 5 driver-card photo, 6 gift ready to claim, 7 claimed);
 * sign holds the check-in counters, baoming the tuition, kemu1..kemu4 the scores, practice and
 * exam counts and study hours, naben the uploaded driver-card photo.
 */
public class CarGift {

    private int progress;
    private SignEntity sign;
    private BaomingEntity baoming;
    private Kemu1Entity kemu1;
    private Kemu2Entity kemu2;
    private Kemu3Entity kemu3;
    private Kemu4Entity kemu4;
    private NabenEntity naben;

    public int getProgress() {
        return progress;
    }

    public SignEntity getSign() {
        return sign;
    }

    public BaomingEntity getBaoming() {
        return baoming;
    }

    public Kemu1Entity getKemu1() {
        return kemu1;
    }

    public Kemu2Entity getKemu2() {
        return kemu2;
    }

    public Kemu3Entity getKemu3() {
        return kemu3;
    }

    public Kemu4Entity getKemu4() {
        return kemu4;
    }

    public NabenEntity getNaben() {
        return naben;
    }

    /**
     * Check-ins made today and in total.
     */
    public static class SignEntity {
        private int todayCount;
        private int totalCount;

        public int getTodayCount() {
            return todayCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * The tuition entered at enrolment, in yuan (0 while not entered).
     */
    public static class BaomingEntity {
        private int money;

        public int getMoney() {
            return money;
        }
    }

    /**
     * Subject 1: real exam score (0 while not entered), practised questions and mock exams.
     */
    public static class Kemu1Entity {
        private int exam_grade;
        private int prac_count;
        private int exam_count;

        public int getExam_grade() {
            return exam_grade;
        }

        public int getPrac_count() {
            return prac_count;
        }

        public int getExam_count() {
            return exam_count;
        }
    }

    /**
     * Subject 2: real exam score and the study hours entered per day.
     */
    public static class Kemu2Entity {
        private int exam_grade;
        private List<StudyTimesEntity> study_times;

        public int getExam_grade() {
            return exam_grade;
        }

        /**
         * Never null: no entries read as an empty list.
         */
        public List<StudyTimesEntity> getStudy_times() {
            return study_times == null ? Collections.<StudyTimesEntity>emptyList() : study_times;
        }

        /**
         * Hours (sudy_time, so spelled by the server) studied on one day ("yyyy.MM.dd").
         */
        public static class StudyTimesEntity {
            private String study_day;
            private int sudy_time;

            public String getStudy_day() {
                return study_day;
            }

            public int getSudy_time() {
                return sudy_time;
            }
        }
    }

    /**
     * Subject 3: real exam score and the study hours entered per day.
     */
    public static class Kemu3Entity {
        private int exam_grade;
        private List<StudyTimesEntity> study_times;

        public int getExam_grade() {
            return exam_grade;
        }

        /**
         * Never null: no entries read as an empty list.
         */
        public List<StudyTimesEntity> getStudy_times() {
            return study_times == null ? Collections.<StudyTimesEntity>emptyList() : study_times;
        }

        /**
         * Hours studied on one day ("yyyy.MM.dd").
         */
        public static class StudyTimesEntity {
            private String study_day;
            private int sudy_time;

            public String getStudy_day() {
                return study_day;
            }

            public int getSudy_time() {
                return sudy_time;
            }
        }
    }

    /**
     * Subject 4: real exam score, practised questions and mock exams.
     */
    public static class Kemu4Entity {
        private int exam_grade;
        private int prac_count;
        private int exam_count;

        public int getExam_grade() {
            return exam_grade;
        }

        public int getPrac_count() {
            return prac_count;
        }

        public int getExam_count() {
            return exam_count;
        }
    }

    /**
     * The uploaded driver-card photo URLs (the first one is shown).
     */
    public static class NabenEntity {
        private List<String> card_url;

        public List<String> getCard_url() {
            return card_url;
        }
    }
}
