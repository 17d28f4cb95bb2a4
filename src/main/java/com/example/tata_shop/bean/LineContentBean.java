/*
 * Holds the detail of one line: an int status and an InfoBean with type, bus, plate, two fare
 * strings, departure, and start and end names and ids. InfoBean also holds an ordered list of
 * RoadBean stops, each with its own id, site name and site time. The start and end are given both
 * as names and as ids, apart from the road list. All values are stored and returned as given, with
 * no validation or conversion.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LineContentBean {

    private int status;
    /**
     * Null until setInfo runs, so reading any line detail first needs a null check on getInfo().
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String type;
        private String bus;
        private String plate_id;
        private String fare_ticket;
        /**
         * A second fare string kept apart from fare_ticket; neither one is parsed here.
         */
        private String fare_ticket_et;
        private String departure;
        private String sta_name;
        private String end_name;
        private String sta_id;
        private String end_id;
        /**
         * Kept as the given list in its given order. getRoad() hands back that same list, so edits
         * through it change this bean.
         */
        private List<RoadBean> road;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBus() {
            return bus;
        }

        public void setBus(String bus) {
            this.bus = bus;
        }

        public String getPlate_id() {
            return plate_id;
        }

        public void setPlate_id(String plate_id) {
            this.plate_id = plate_id;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public String getFare_ticket_et() {
            return fare_ticket_et;
        }

        public void setFare_ticket_et(String fare_ticket_et) {
            this.fare_ticket_et = fare_ticket_et;
        }

        public String getDeparture() {
            return departure;
        }

        public void setDeparture(String departure) {
            this.departure = departure;
        }

        public String getSta_name() {
            return sta_name;
        }

        public void setSta_name(String sta_name) {
            this.sta_name = sta_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public void setEnd_name(String end_name) {
            this.end_name = end_name;
        }

        public String getSta_id() {
            return sta_id;
        }

        public void setSta_id(String sta_id) {
            this.sta_id = sta_id;
        }

        public String getEnd_id() {
            return end_id;
        }

        public void setEnd_id(String end_id) {
            this.end_id = end_id;
        }

        public List<RoadBean> getRoad() {
            return road;
        }

        public void setRoad(List<RoadBean> road) {
            this.road = road;
        }

        public static class RoadBean {

            /**
             * Stop ids are strings here, unlike the int ids of LineListBean rows, so matching the
             * two needs a conversion.
             */
            private String id;
            private String site_name;
            private String site_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSite_name() {
                return site_name;
            }

            public void setSite_name(String site_name) {
                this.site_name = site_name;
            }

            public String getSite_time() {
                return site_time;
            }

            public void setSite_time(String site_time) {
                this.site_time = site_time;
            }
        }
    }
}
