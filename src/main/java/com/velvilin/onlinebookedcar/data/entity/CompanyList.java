/*
 * Holds the companies as a list of id and name pairs.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The companies that serve one city.
 */
public class CompanyList implements Serializable {

    private List<CompanyListBean> company_list;

    public List<CompanyListBean> getCompany_list() {
        return company_list;
    }

    public void setCompany_list(List<CompanyListBean> company_list) {
        this.company_list = company_list;
    }

    public static class CompanyListBean implements Serializable {
        /**
         * The id is kept as a String, so matching a company means comparing with equals.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
