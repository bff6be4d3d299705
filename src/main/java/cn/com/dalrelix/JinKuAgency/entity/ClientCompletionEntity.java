/*
 * Stores three Integer completion values under a nullable Long id, with no-arg, id-only and full
 * constructors and a getter and setter for each field; the annotation ties it by string to its DAO
 * class.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.JinKuAgency.dao.ClientCompletionEntityDao")
public class ClientCompletionEntity implements Serializable {

    public Long id;

    /**
     * Boxed Integer, like the other two completion fields: each may be null, and unboxing a null
     * into an int throws NullPointerException.
     */
    public Integer fundsCompletion;

    public Integer riskCompletion;

    public Integer proposalCompletion;


    public ClientCompletionEntity(){}

    public ClientCompletionEntity(Long id){
        this.id = id;
    }

    /**
     * Assigns every argument as given; nulls are accepted and nothing is checked.
     */
    public ClientCompletionEntity(Long id, Integer fundsCompletion, Integer riskCompletion, Integer proposalCompletion){
        this.id = id ;
        this.fundsCompletion = fundsCompletion;
        this.riskCompletion = riskCompletion;
        this.proposalCompletion = proposalCompletion;
    }

    public Long getId(){
        return this.id ;
    }

    public void setId(Long id){
        this.id = id;
    }

    public Integer getFundsCompletion(){
        return this.fundsCompletion ;
    }

    public void setFundsCompletion(Integer fundsCompletion){
        this.fundsCompletion = fundsCompletion;
    }

    public Integer getRiskCompletion(){
        return this.riskCompletion ;
    }

    public void setRiskCompletion(Integer riskCompletion){
        this.riskCompletion = riskCompletion;
    }

    public Integer getProposalCompletion(){
        return this.proposalCompletion ;
    }

    public void setProposalCompletion(Integer proposalCompletion){
        this.proposalCompletion = proposalCompletion;
    }
}
