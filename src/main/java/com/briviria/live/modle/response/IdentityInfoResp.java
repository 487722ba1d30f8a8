/*
 * Wraps a single IdentityInitInfo holding bank account details, a list of bank names, an int
 * status and a telephone string. The outer getter returns null until an IdentityInitInfo is set,
 * so reading through it needs a null check.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;
import java.util.List;

public class IdentityInfoResp implements Serializable {

    private IdentityInitInfo identityInitInfo;

    public IdentityInitInfo getIdentityInitInfo() {
        return identityInitInfo;
    }

    public void setIdentityInitInfo(IdentityInitInfo identityInitInfo) {
        this.identityInitInfo = identityInitInfo;
    }

    public static class IdentityInitInfo implements Serializable {

        private String bankAccount;
        private String bankAccountName;
        /**
         * Holds a list, unlike bankAccount and bankAccountName, which hold one string each, so it
         * can carry several names. The getter returns the stored list itself.
         */
        private List<String> bankName;
        /**
         * An int stored unchanged and 0 when unset; this class gives no meaning to particular
         * values.
         */
        private int status;
        private String telephone;

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBankAccountName() {
            return bankAccountName;
        }

        public void setBankAccountName(String bankAccountName) {
            this.bankAccountName = bankAccountName;
        }

        public List<String> getBankName() {
            return bankName;
        }

        public void setBankName(List<String> bankName) {
            this.bankName = bankName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
