package com.quameto.bean;

import java.util.List;

/**
 * One ranking page (local or country-wide): its rows (infolist) and the user's own standing
 * (params).
 */
public class RankList {
    public List<RankItem> infolist;
    public RankExtra params;
}
