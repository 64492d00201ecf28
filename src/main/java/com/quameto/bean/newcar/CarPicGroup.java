package com.quameto.bean.newcar;

import java.util.List;

/**
 * Answer of "line/{id}/pic": the first pictures of each of the six picture types of a series
 * (exterior, seats, dashboard, features, reviews, other). The server sends every group, an empty
 * one with an empty list.
 */
public class CarPicGroup {

    private AppearanceEntity appearance;
    private SeatEntity seat;
    private SteeringEntity steering;
    private ImportantEntity important;
    private EvaluatingEntity evaluating;
    private OtherEntity other;

    public AppearanceEntity getAppearance() {
        return appearance;
    }

    public SeatEntity getSeat() {
        return seat;
    }

    public SteeringEntity getSteering() {
        return steering;
    }

    public ImportantEntity getImportant() {
        return important;
    }

    public EvaluatingEntity getEvaluating() {
        return evaluating;
    }

    public OtherEntity getOther() {
        return other;
    }

    /**
     * One picture type: its id (typeId, sent as picTypeId when paging), its name, the total
     * number of pictures (num) and the first of them (list, at most 6).
     */
    public static class PicGroupEntity {
        private String typeId;
        private String name;
        private int num;
        private List<String> list;

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public List<String> getList() {
            return list;
        }
    }

    /** 外观 */
    public static class AppearanceEntity extends PicGroupEntity {
    }

    /** 座椅 */
    public static class SeatEntity extends PicGroupEntity {
    }

    /** 中控 */
    public static class SteeringEntity extends PicGroupEntity {
    }

    /** 特点 */
    public static class ImportantEntity extends PicGroupEntity {
    }

    /** 评测 */
    public static class EvaluatingEntity extends PicGroupEntity {
    }

    /** 其他 */
    public static class OtherEntity extends PicGroupEntity {
    }
}
