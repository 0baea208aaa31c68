/*
 * Holds the parsed server response: two lists of per-app rules, each entry matched to an app by
 * its packageName. One list covers forced updates or tuiguang downloads; the other covers forced
 * closing. UpdateUtils has Gson fill the fields by name, so each field name must match its JSON
 * key exactly, including skpiurl and the underscore names, or the field stays null. All switches
 * arrive as strings and are compared against "1".
 */
package com.obvovio.library;

import java.util.List;

public class Entity {

    /**
     * Gson leaves this null when the key is absent from the JSON.
     */
    private List<ForceupdateBean> forceupdate;
    private List<ForcecloseBean> forceclose;

    public List<ForceupdateBean> getForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(List<ForceupdateBean> forceupdate) {
        this.forceupdate = forceupdate;
    }

    public List<ForcecloseBean> getForceclose() {
        return forceclose;
    }

    public void setForceclose(List<ForcecloseBean> forceclose) {
        this.forceclose = forceclose;
    }

    @Override
    public String toString() {
        return "Entity{" +
                "forceupdate=" + forceupdate +
                ", forceclose=" + forceclose +
                '}';
    }

    /**
     * Close rule: when close_switch is "1" for the running package, UpdateUtils opens skpiurl in
     * NewWindow and finishes the activity.
     */
    public static class ForcecloseBean {

        private String name;
        private String packageName;
        /**
         * Only the exact string "1" counts as on, so values such as "true" or " 1" are treated as
         * off.
         */
        private String close_switch;
        /**
         * Passed to NewWindow as the "url" extra.
         */
        private String skpiurl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getClose_switch() {
            return close_switch;
        }

        public void setClose_switch(String close_switch) {
            this.close_switch = close_switch;
        }

        public String getSkpiurl() {
            return skpiurl;
        }

        public void setSkpiurl(String skpiurl) {
            this.skpiurl = skpiurl;
        }

        @Override
        public String toString() {
            return "ForcecloseBean{" +
                    "name='" + name + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", close_switch='" + close_switch + '\'' +
                    ", skpiurl='" + skpiurl + '\'' +
                    '}';
        }
    }

    /**
     * Per-app rule. It either prompts to install the tuiguang_package app from tuiguang_url when
     * that app is missing, or, when force_switch is "1", prompts to download update_url if the
     * running version name is listed in version.
     */
    public static class ForceupdateBean {

        private String name;
        /**
         * If this package is absent from the device, the download from tuiguang_url is offered. It
         * also names the saved file, e.g. a value of a.b gives a.b.apk.
         */
        private String tuiguang_package;
        /**
         * When this is "1", the tuiguang branch is taken and force_switch is not read for this
         * entry.
         */
        private String tuiguang_switch;
        private String packageName;
        private String force_switch;
        private String tuiguang_url;
        /**
         * The downloaded file is saved as packageName plus .apk.
         */
        private String update_url;
        /**
         * Version names that must update, matched to the running versionName by exact string
         * equality, so "1.0" does not match "1.0.0".
         */
        private List<String> version;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTuiguang_package() {
            return tuiguang_package;
        }

        public void setTuiguang_package(String tuiguang_package) {
            this.tuiguang_package = tuiguang_package;
        }

        public String getTuiguang_switch() {
            return tuiguang_switch;
        }

        public void setTuiguang_switch(String tuiguang_switch) {
            this.tuiguang_switch = tuiguang_switch;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getForce_switch() {
            return force_switch;
        }

        public void setForce_switch(String force_switch) {
            this.force_switch = force_switch;
        }

        public String getTuiguang_url() {
            return tuiguang_url;
        }

        public void setTuiguang_url(String tuiguang_url) {
            this.tuiguang_url = tuiguang_url;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public List<String> getVersion() {
            return version;
        }

        public void setVersion(List<String> version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return "ForceupdateBean{" +
                    "name='" + name + '\'' +
                    ", tuiguang_package='" + tuiguang_package + '\'' +
                    ", tuiguang_switch='" + tuiguang_switch + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", force_switch='" + force_switch + '\'' +
                    ", tuiguang_url='" + tuiguang_url + '\'' +
                    ", update_url='" + update_url + '\'' +
                    ", version=" + version +
                    '}';
        }
    }
}
