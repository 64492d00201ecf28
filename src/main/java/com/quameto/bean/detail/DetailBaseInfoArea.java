/*
 * Plain holder with no logic; each getter returns the stored reference as is and each setter
 * replaces it.
 */
package com.quameto.bean.detail;

import com.quameto.bean.Location;
import com.quameto.bean.TextButton;

import java.util.List;

/**
 * Discription: 机构详情的联系方式和路线信息。
 */
public class DetailBaseInfoArea {
    private long id;
    /**
     * rountline uses the raw TextButton while mapaddr is parameterized with Location, so
     * rountline's payload carries no type check.
     */
    private TextButton rountline;
    private TextButton<Location> mapaddr;
    /**
     * tel is null until set, and getTel returns this same list, so changes made through it change
     * this object.
     */
    private List<String> tel;

    public long getId() {
        return id;
    }

    public TextButton<Location> getMapaddr() {
        return mapaddr;
    }

    public TextButton getRountline() {
        return rountline;
    }

    public List<String> getTel() {
        return tel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMapaddr(TextButton<Location> mapaddr) {
        this.mapaddr = mapaddr;
    }

    public void setRountline(TextButton rountline) {
        this.rountline = rountline;
    }

    public void setTel(List<String> tel) {
        this.tel = tel;
    }
}
