package com.quameto.util.net.params;

/**
 * Query of the mock-exam ranking: subject, car type, the user's best score and its time (s), and
 * the province (areaId); a null areaId asks for the country-wide ranking.
 */
public class RankParams {
    public String kemu;
    public String carType;
    public String score;
    public String useTime;
    public String areaId;
}
