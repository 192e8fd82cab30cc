package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * One emergency contact. Two contacts are equal when name and phone are equal, whatever their
 * id, so a contact picked again is found in the list.
 */
public class Contact implements Serializable {

    private int id;
    private String name;
    private String phone;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Contact)) {
            return false;
        }
        Contact other = (Contact) o;
        return (name == null ? other.name == null : name.equals(other.name))
                && (phone == null ? other.phone == null : phone.equals(other.phone));
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + (phone == null ? 0 : phone.hashCode());
    }
}
