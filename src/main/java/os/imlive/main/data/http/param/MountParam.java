/*
 * Groups three small request bodies as static nested classes: a show-car switch, a status update
 * for a scene code, and a purchase by scene code. Each body gets its values through its
 * constructor.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class MountParam {
    public static class CarSwitchParam {
        @SerializedName("showCar")
        public int showCar;

        public CarSwitchParam(int showCar) {
            this.showCar = showCar;
        }
    }

    public static class UpdateParam {
        @SerializedName("status")
        public int status;
        @SerializedName("sceneCode")
        public int sceneCode;

        /**
         * Takes sceneCode first and status second, the reverse of the order the fields are
         * declared in.
         */
        public UpdateParam(int sceneCode, int status) {
            this.status = status;
            this.sceneCode = sceneCode;
        }
    }

    public static class PurchaseCarParam {
        @SerializedName("sceneCode")
        public int sceneCode;

        public PurchaseCarParam(int sceneCode) {
            this.sceneCode = sceneCode;
        }
    }
}
