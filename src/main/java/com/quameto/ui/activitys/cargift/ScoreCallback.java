/*
 * Handles the reply to a score submission: on result code 0 it toasts success, writes the score
 * with a 分 suffix into the matching kemu 1 to 4 label and may advance the stages; other codes
 * toast an upload failure and a network error toasts a retry hint.
 */
package com.quameto.ui.activitys.cargift;

import com.android.volley.VolleyError;
import com.quameto.R;
import com.quameto.bean.api.ApiBase;
import com.quameto.net.ResultCallback;
import com.wuba.android.lib.commons.ToastUtil;

class ScoreCallback implements ResultCallback<ApiBase> {

    final CarGiftActivity activity;
    final int kemuType;
    final int score;
    /**
     * Id of the view the score was entered from, compared against the four stage rows below.
     */
    final int buttonId;

    ScoreCallback(CarGiftActivity carGiftActivity, int kemuType,
            int score2, int buttonId) {
        activity = carGiftActivity;
        this.kemuType = kemuType;
        score = score2;
        this.buttonId = buttonId;
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(
                ((CarGiftActivity) activity).mContext,
                "网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(ApiBase res) {
        if (res.getCode() == 0) {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "提交成功");
            // A kemuType outside 1 to 4 updates no label, yet the button check below still runs;
            // e.g. kemuType 3 with score 88 shows "88分" in kemu3_score.
            switch (kemuType) {
            case 1:
                activity.kemu1_score.setText(score + "分");
                break;
            case 2:
                activity.kemu2_score.setText(score + "分");
                break;
            case 3:
                activity.kemu3_score.setText(score + "分");
                break;
            case 4:
                activity.kemu4_score.setText(score + "分");
                break;
            }
            // Only a score entered from the stage row itself (kemu1..kemu4) moves the stages on;
            // editing it later from its score label (kemuN_score) does not.
            if (buttonId == R.id.kemu1
                    || buttonId == R.id.kemu2
                    || buttonId == R.id.kemu3
                    || buttonId == R.id.kemu4) {
                activity.setEnableTrue(kemuType);
            }
        } else {
            ToastUtil.show(
                    ((CarGiftActivity) activity).mContext,
                    "上传失败！ ");
        }
    }
}
