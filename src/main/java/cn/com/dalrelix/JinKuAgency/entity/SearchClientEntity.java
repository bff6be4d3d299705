/*
 * Represents a searched client as profile strings under a nullable Long id. It serves
 * name-and-picture consumers through GetNameAndHeadInterface, where getMainId, getName and
 * getHeadUrl return id, fullName and clientPicUrl. The annotation links the class to its DAO by a
 * fully qualified string. The constructors give an empty object, an id-only one, or one with ten
 * fields filled; every field is public, so the setters are optional.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetNameAndHeadInterface;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.JinKuAgency.dao.SearchClientEntityDao")
public class SearchClientEntity implements GetNameAndHeadInterface, Serializable {

    public Long id;

    public String clientPicUrl;

    public String fullName;

    public String currentCity;

    /**
     * Age, income and asset figures are stored as strings, so any arithmetic needs parsing by the
     * caller and can fail on non-numeric text.
     */
    public String age;

    public String gender;

    public String title;

    public String yearIncome;

    public String totalAssets;

    public String productInterest;


    public SearchClientEntity(){}

    public SearchClientEntity(Long id){
        this.id = id;
    }

    /**
     * Fills ten fields in parameter order; it does not touch referenceAssets, which stays null.
     */
    public SearchClientEntity(Long id, String clientPicUrl, String fullName, String currentCity, String age, String gender, String title, String yearIncome, String totalAssets, String productInterest){
        this.id = id ;
        this.clientPicUrl = clientPicUrl;
        this.fullName = fullName;
        this.currentCity = currentCity;
        this.age = age;
        this.gender = gender;
        this.title = title;
        this.yearIncome = yearIncome;
        this.totalAssets = totalAssets;
        this.productInterest = productInterest;
    }

    public Long getId(){
        return this.id ;
    }

    public void setId(Long id){
        this.id = id;
    }

    public String getClientPicUrl(){
        return this.clientPicUrl ;
    }

    public void setClientPicUrl(String clientPicUrl){
        this.clientPicUrl = clientPicUrl;
    }

    public String getFullName(){
        return this.fullName ;
    }

    public void setFullName(String fullName){
        this.fullName = fullName;
    }

    public String getCurrentCity(){
        return this.currentCity ;
    }

    public void setCurrentCity(String currentCity){
        this.currentCity = currentCity;
    }

    public String getAge(){
        return this.age ;
    }

    public void setAge(String age){
        this.age = age;
    }

    public String getGender(){
        return this.gender ;
    }

    public void setGender(String gender){
        this.gender = gender;
    }

    public String getTitle(){
        return this.title ;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getYearIncome(){
        return this.yearIncome ;
    }

    public void setYearIncome(String yearIncome){
        this.yearIncome = yearIncome;
    }

    public String getTotalAssets(){
        return this.totalAssets ;
    }

    public void setTotalAssets(String totalAssets){
        this.totalAssets = totalAssets;
    }

    public String getProductInterest(){
        return this.productInterest ;
    }

    public void setProductInterest(String productInterest){
        this.productInterest = productInterest;
    }

    /**
     * Has no constructor parameter or accessor, so it is set only by direct field access.
     */
    public String referenceAssets;

    /**
     * Returns the boxed id as it is, so an object built with the no-arg constructor reports null
     * here.
     */
    @Override
    public Long getMainId() {
        return this.id;
    }

    @Override
    public String getName() {
        return fullName;
    }

    @Override
    public String getHeadUrl() {
        return clientPicUrl;
    }
}
