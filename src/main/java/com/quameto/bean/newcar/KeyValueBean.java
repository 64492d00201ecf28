package com.quameto.bean.newcar;

import java.util.List;

/**
 * The two fixed filter grids of the find-car page (asset newcar/find_car_jiage_level.json): car
 * levels and price ranges.
 */
public class KeyValueBean {

    private List<LevelEntity> level;
    private List<LevelEntity> jiage;

    public List<LevelEntity> getLevel() {
        return level;
    }

    public List<LevelEntity> getJiage() {
        return jiage;
    }

    /**
     * One filter: the text shown (name) and the value sent to the server (value).
     */
    public static class LevelEntity {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
