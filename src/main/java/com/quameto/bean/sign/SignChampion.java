package com.quameto.bean.sign;

import java.util.List;

/**
 * Holds champion_list exactly as given; it stays null until set.
 */
public class SignChampion {
    private List<SignChampion$ChampionListEntity> champion_list;

    public List<SignChampion$ChampionListEntity> getChampion_list() {
        return this.champion_list;
    }

    public void setChampion_list(List<SignChampion$ChampionListEntity> champion_list) {
        this.champion_list = champion_list;
    }
}
