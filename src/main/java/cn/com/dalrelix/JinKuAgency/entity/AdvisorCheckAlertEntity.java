/*
 * Holds three alert strings under a nullable Long id, with a no-arg, an id-only and a full
 * constructor and a getter and setter for each field. The class annotation names its DAO class as
 * a fully qualified string, so renaming or moving that DAO must be matched here by hand.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.JinKuAgency.dao.AdvisorCheckAlertEntityDao")
public class AdvisorCheckAlertEntity implements Serializable {
    /**
     * Boxed Long, so it stays null until set; the id-only constructor also leaves all three alerts
     * null.
     */
    public Long id;

    public String appointmentAlert;

    public String accountAlert;

    public String productAlert;

    public AdvisorCheckAlertEntity(){}

    public AdvisorCheckAlertEntity(Long id){
        this.id = id;
    }

    public AdvisorCheckAlertEntity(Long id, String appointmentAlert, String accountAlert, String productAlert){
        this.id = id ;
        this.appointmentAlert = appointmentAlert;
        this.accountAlert = accountAlert;
        this.productAlert = productAlert;
    }

    public Long getId(){
        return this.id ;
    }

    public void setId(Long id){
        this.id = id;
    }

    public String getAppointmentAlert(){
        return this.appointmentAlert ;
    }

    public void setAppointmentAlert(String appointmentAlert){
        this.appointmentAlert = appointmentAlert;
    }

    public String getAccountAlert(){
        return this.accountAlert ;
    }

    public void setAccountAlert(String accountAlert){
        this.accountAlert = accountAlert;
    }

    public String getProductAlert(){
        return this.productAlert ;
    }

    public void setProductAlert(String productAlert){
        this.productAlert = productAlert;
    }
}
