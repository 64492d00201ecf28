package com.quameto.bean.api;

/**
 * Answer of the versioned "config" call (type=newdiscuss,examexplain,homeshare): the rate-us
 * dialog settings, the prefix of the "best explanation" title and the home share text. Each block
 * wraps its values in a data object. It is cached as JSON in a file, so it is read back by Gson.
 */
public class ApiEvaluate extends ApiBase<ApiEvaluate.ResultEntity> {

    public static class ResultEntity {
        private NewdiscussEntity newdiscuss;
        private ExamexplainEntity examexplain;
        private HomeShareEntiry homeshare;

        public NewdiscussEntity getNewdiscuss() {
            return this.newdiscuss;
        }

        public void setNewdiscuss(NewdiscussEntity newdiscuss) {
            this.newdiscuss = newdiscuss;
        }

        public ExamexplainEntity getExamexplain() {
            return this.examexplain;
        }

        public void setExamexplain(ExamexplainEntity examexplain) {
            this.examexplain = examexplain;
        }

        public HomeShareEntiry getHomeshare() {
            return this.homeshare;
        }

        public void setHomeshare(HomeShareEntiry homeshare) {
            this.homeshare = homeshare;
        }

        /**
         * The rate-us dialog: it shows when percent is at least a roll of 0..99; subtitle is the
         * tip, canceltxt and gotxt label the "next time" and "rate now" buttons.
         */
        public static class NewdiscussEntity {
            private DataEntity data;

            public DataEntity getData() {
                return this.data;
            }

            public void setData(DataEntity data) {
                this.data = data;
            }

            public static class DataEntity {
                private int percent;
                private String subtitle;
                private String canceltxt;
                private String gotxt;

                public int getPercent() {
                    return this.percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }

                public String getSubtitle() {
                    return this.subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public String getCanceltxt() {
                    return this.canceltxt;
                }

                public void setCanceltxt(String canceltxt) {
                    this.canceltxt = canceltxt;
                }

                public String getGotxt() {
                    return this.gotxt;
                }

                public void setGotxt(String gotxt) {
                    this.gotxt = gotxt;
                }
            }
        }

        /**
         * prefix replaces the title over a question's best explanation.
         */
        public static class ExamexplainEntity {
            private DataEntity data;

            public DataEntity getData() {
                return this.data;
            }

            public void setData(DataEntity data) {
                this.data = data;
            }

            public static class DataEntity {
                private String prefix;

                public String getPrefix() {
                    return this.prefix;
                }

                public void setPrefix(String prefix) {
                    this.prefix = prefix;
                }
            }
        }

        /**
         * text is the app-invite share text, stored in prefs by EvaluateCallback.
         */
        public static class HomeShareEntiry {
            private DataEntity data;

            public DataEntity getData() {
                return this.data;
            }

            public void setData(DataEntity data) {
                this.data = data;
            }

            public static class DataEntity {
                private String text;

                public String getText() {
                    return this.text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
