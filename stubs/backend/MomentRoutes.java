// Stand-in for the app's backend (see Backend): the moments paths that Routes does not answer: the
// watermarked copy of a moment's video (there is no video processing here: the copy is the video as it
// was uploaded).
package backend;

import com.google.gson.JsonObject;

import backend.Backend.Fail;

final class MomentRoutes {

    private MomentRoutes() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("/square/moment/obtainVideoWaterMarkUrl", c -> {
            c.requireUser();
            State.Moment m = s.momentOf(c.lng("momentId"));
            if (m == null) {
                throw new Fail("F_NOT_EXIST", "动态不存在");
            }
            if (m.videoUrl.isEmpty()) {
                throw new Fail("F_ILLEGAL_PARAMS", "该动态没有视频");
            }
            JsonObject o = new JsonObject();
            o.addProperty("videoWaterMarkUrl", m.videoUrl);
            return o;
        });
    }
}
