// Stand-in for the app's backend: the partner schools' students (Saibo): a learner whose phone was
// verified by SMS confirms his student record, then sees his training progress. Data: seed
// "partnerStudents" (the records) and "profileArea" (examProgress by thirdinfoid). Callers in the app:
//   userapi saibosignup   LoginUtils.saiboStudentSignUpApi (SaiboSelectInfoActivity)    -> ApiBase
//   partner examdetail    ApiClient.fetchExamDetail (ExamProgressService: SaiboExamProgressActivity)
//                                                                                       -> ApiSaiboExamProgressAll
package server;

import com.google.gson.JsonObject;

import static server.BackendServer.PLAIN;

final class ProfileHandlers {

    static final int CODE_NOT_VERIFIED = 1006;
    static final int CODE_NOT_FOUND = 1404;
    static final int CODE_NOT_CONFIRMED = 1411;

    private ProfileHandlers() {
    }

    static void register(BackendServer s) {
        s.route("userapi", "saibosignup", PLAIN, ProfileHandlers::confirmStudent);
        s.route("partner", "examdetail", PLAIN, ProfileHandlers::examDetail);
    }

    /** id, realmobile, thirdinfoid (cityid, imei): the owner of the record, whose phone passed the SMS check, confirms it. */
    static Object confirmStudent(Req r) {
        String id = r.require("id");
        String mobile = r.require("realmobile");
        String thirdInfoId = r.require("thirdinfoid");
        JsonObject record = null;
        for (JsonObject s : r.store().list("partnerStudents")) {
            if (id.equals(Json.str(s, "id", "")) && mobile.equals(Json.str(s, "realmobile", ""))
                    && thirdInfoId.equals(Json.str(s, "thirdinfoid", ""))) {
                record = s;
            }
        }
        if (record == null) {
            throw new ApiError(CODE_NOT_FOUND, "没有找到该学员信息");
        }
        if (!r.store().isVerified(mobile)) {
            throw new ApiError(CODE_NOT_VERIFIED, "请先验证手机号");
        }
        r.store().confirmPartnerStudent(thirdInfoId);
        return Json.ok(null);
    }

    /** schoolid, stuid (a confirmed record's thirdinfoid): the student's study hours, progress and exams. */
    static Object examDetail(Req r) {
        String stuId = r.require("stuid");
        if (!r.store().isPartnerStudentConfirmed(stuId)) {
            throw new ApiError(CODE_NOT_CONFIRMED, "请先确认学员信息");
        }
        JsonObject progress = r.store().object("profileArea").getAsJsonObject("examProgress");
        if (progress == null || !progress.has(stuId)) {
            throw new ApiError(CODE_NOT_FOUND, "驾校还没有该学员的学车记录");
        }
        return Json.ok(progress.get(stuId));
    }
}
