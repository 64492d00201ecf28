package com.quameto.bean.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge points of the VIP classification practice, grouped by type: each type (e.g.
 * "交通信号") holds its subject types (e.g. "标志"), each with the ids of its questions.
 */
public class TypeQuestions implements Serializable {

    private List<TypeEntity> type = new ArrayList<TypeEntity>();

    public List<TypeEntity> getType() {
        return type;
    }

    public void setType(List<TypeEntity> type) {
        this.type = type;
    }

    /** One group of knowledge points. */
    public static class TypeEntity implements Serializable {

        private String typeName;
        private List<SubjectTypeEntity> subjectType = new ArrayList<SubjectTypeEntity>();

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<SubjectTypeEntity> getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(List<SubjectTypeEntity> subjectType) {
            this.subjectType = subjectType;
        }

        /**
         * One knowledge point: its name, what it is about and its questions as comma-separated
         * ids ("12,15,20").
         */
        public static class SubjectTypeEntity implements Serializable {

            private String keyName;
            private String keyDesc;
            private String questionMark;

            public String getKeyName() {
                return keyName;
            }

            public void setKeyName(String keyName) {
                this.keyName = keyName;
            }

            public String getKeyDesc() {
                return keyDesc;
            }

            public void setKeyDesc(String keyDesc) {
                this.keyDesc = keyDesc;
            }

            public String getQuestionMark() {
                return questionMark;
            }

            public void setQuestionMark(String questionMark) {
                this.questionMark = questionMark;
            }
        }
    }
}
