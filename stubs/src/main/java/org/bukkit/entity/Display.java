// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Display extends Entity {
    private Brightness brightness;

    protected Display(Location location) {
        super(location);
    }

    public Brightness getBrightness() {
        return brightness;
    }

    public void setBrightness(Brightness brightness) {
        this.brightness = brightness;
    }

    public static class Brightness {
        private final int blockLight;
        private final int skyLight;

        /**
         * No 0 to 15 check here; the API rejects light levels outside that range.
         */
        public Brightness(int blockLight, int skyLight) {
            this.blockLight = blockLight;
            this.skyLight = skyLight;
        }

        public int getBlockLight() {
            return blockLight;
        }

        public int getSkyLight() {
            return skyLight;
        }
    }
}
