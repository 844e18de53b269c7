/*
 * Holds a config made by its Builder. The watch face and size are fixed when the Builder is
 * created, the other fields are set one by one, and build copies them all into final fields. Any
 * field left unset stays null.
 */
package app.res.drawable;

import android.util.Size;

/**
 * What the companion is told of a face: its preview face and size, its name, settings and result
 * XML file names, package and watch face service.
 */
public class CompanionConfig {
    public final Watchface watchface;
    public final Size size;
    public final String name;
    public final String settingsXml;
    public final String resultXml;
    public final String packageName;
    public final String serviceName;

    /**
     * Copies the builder's values as they are now, so reassigning a builder field later does not
     * change a config already built.
     */
    public CompanionConfig(Builder builder) {
        this.watchface = builder.watchface;
        this.size = builder.size;
        this.name = builder.name;
        this.settingsXml = builder.settingsXml;
        this.resultXml = builder.resultXml;
        this.packageName = builder.packageName;
        this.serviceName = builder.serviceName;
    }

    public static class Builder {
        public final Watchface watchface;
        public final Size size;
        public String name;
        public String settingsXml;
        public String resultXml;
        public String packageName;
        public String serviceName;

        public Builder(Watchface watchface, Size size) {
            this.watchface = watchface;
            this.size = size;
        }

        /**
         * The setters return void, so they cannot be chained; each must be its own statement
         * before build.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setSettingsXml(String settingsXml) {
            this.settingsXml = settingsXml;
        }

        public void setResultXml(String resultXml) {
            this.resultXml = resultXml;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public CompanionConfig build() {
            return new CompanionConfig(this);
        }
    }
}
