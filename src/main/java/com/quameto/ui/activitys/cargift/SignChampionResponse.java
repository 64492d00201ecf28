package com.quameto.ui.activitys.cargift;

import com.quameto.bean.api.ApiBase;
import com.quameto.bean.sign.SignChampion;

/**
 * 签到达人json解析
 */

public class SignChampionResponse extends ApiBase<SignChampion> {
}
