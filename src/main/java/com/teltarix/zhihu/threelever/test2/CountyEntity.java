/*
 * Mutable model for a three-level tree: a named top entry holds a list of Province entries, and
 * each Province holds a list of City entries. Every field has a getter and setter and none is
 * initialised, so both lists are null until set. OutAdapter calls size() on them, so they must be
 * set before the entity reaches it.
 */
package com.teltarix.zhihu.threelever.test2;

import java.util.List;

/**
 * A country with its provinces, each with its cities.
 */
public class CountyEntity {
    private String name;
    private List<Province> provinces;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Province> getProvinces() {
        // Returns the stored list itself, so changes to it change the entity.
        return provinces;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    public static class Province {
        private String name;
        private List<City> cities;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    public static class City {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
