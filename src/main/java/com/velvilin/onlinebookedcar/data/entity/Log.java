/*
 * Builds one log record holding an event's type, tag, data, time and position together with app
 * and client details. Each setter assigns one field and returns this, so calls can be chained.
 * reset sets all twelve fields through those setters and returns the same instance, so one object
 * can be cleared and refilled instead of created again. toString prints every field in quotes.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class Log {

    /**
     * log_type : access/error
     * log_tag : app_crash
     * log_data : 异常堆栈日志
     * log_time : 2017-04-27 15:36:10
     * app_type : 12
     * app_version : 9.9.9
     * client_name : samsung
     * client_os : android
     * client_system : 5.1.1
     * device_sn : phoneno
     * client_token : _login=1&_user_id=id&_uuid=uuid&_token=token&_sign=sign&_device_sn=sn&_client_os=os&_app_type=type&_app_version=version&_client_name=name&_client_system=system
     */

    String log_type;
    String log_tag;
    String log_data;
    String log_time;
    /**
     * log_pos is missing from the sample above but is set, reset and printed like the other
     * fields.
     */
    String log_pos;
    String app_type;
    String app_version;
    String client_name;
    String client_os;
    String client_system;
    String device_sn;
    /**
     * The sample shows a query-string style value of key=value pairs joined by &; it is kept as
     * one string and never parsed here.
     */
    String client_token;


    /**
     * Every field is assigned through its setter, so none is left null afterwards; returning this
     * lets reset begin a chain, as in log.reset().setLog_tag(tag).
     */
    public Log reset() {

        setApp_type("");
        setApp_version("");
        setClient_name("");
        setClient_os("");
        setDevice_sn("");
        setClient_system("");
        setClient_token("");
        setLog_data("");
        setLog_pos("");
        setLog_tag("");
        setLog_time("");
        setLog_type("");
        return this;
    }

    /**
     * Each setter stores its argument as given, without validation or trimming; passing null
     * stores null.
     */
    public Log setApp_type(String app_type) {
        this.app_type = app_type;
        return this;
    }

    public Log setApp_version(String app_version) {
        this.app_version = app_version;
        return this;
    }

    public Log setClient_name(String client_name) {
        this.client_name = client_name;
        return this;
    }

    public Log setClient_os(String client_os) {
        this.client_os = client_os;
        return this;
    }

    public Log setClient_system(String client_system) {
        this.client_system = client_system;
        return this;
    }

    public Log setClient_token(String client_token) {
        this.client_token = client_token;
        return this;
    }

    public Log setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
        return this;
    }

    public Log setLog_data(String log_data) {
        this.log_data = log_data;
        return this;
    }

    public Log setLog_pos(String log_pos) {
        this.log_pos = log_pos;
        return this;
    }

    public Log setLog_tag(String log_tag) {
        this.log_tag = log_tag;
        return this;
    }

    public Log setLog_time(String log_time) {
        this.log_time = log_time;
        return this;
    }

    public Log setLog_type(String log_type) {
        this.log_type = log_type;
        return this;
    }

    /**
     * All twelve fields are quoted, so a null field prints as 'null' within quotes.
     */
    @Override
    public String toString() {
        return "Log{" +
                "log_type='" + log_type + '\'' +
                ", log_tag='" + log_tag + '\'' +
                ", log_data='" + log_data + '\'' +
                ", log_time='" + log_time + '\'' +
                ", log_pos='" + log_pos + '\'' +
                ", app_type='" + app_type + '\'' +
                ", app_version='" + app_version + '\'' +
                ", client_name='" + client_name + '\'' +
                ", client_os='" + client_os + '\'' +
                ", client_system='" + client_system + '\'' +
                ", device_sn='" + device_sn + '\'' +
                ", client_token='" + client_token + '\'' +
                '}';
    }
}
