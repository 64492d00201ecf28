package com.quameto.ui.activitys.cargift;

import com.quameto.bean.CarGift;
import com.quameto.bean.api.ApiBase;

/**
 * home页json解析
 */

public class CarGiftResponse extends ApiBase<CarGift> {

}
