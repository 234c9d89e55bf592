/*
 * Models a region with an id, a name and its list of CityListDTO entries. The nested DTO holds an
 * id and a name for each city. Only getters exist, and name and cityList are final.
 */
package os.imlive.main.data.model;

import java.util.ArrayList;
import java.util.List;

public final class CityBean {
    public final List<CityListDTO> cityList;
    public String id;
    public final String name;

    public final List<CityListDTO> getCityList() {
        return this.cityList;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Sets name to "" and cityList to an empty ArrayList, so both are non-null on a fresh
     * instance. id is left null.
     */
    public CityBean() {
        this.name = "";
        this.cityList = new ArrayList();
    }

    public static final class CityListDTO {
        public String id;
        public final String name;

        /**
         * Gives each city entry a non-null "" name, while id stays null until assigned.
         */
        public CityListDTO() {
            this.name = "";
        }

        public final String getId() {
            return this.id;

        }

        public final String getName() {
            return this.name;
        }

    }
}
