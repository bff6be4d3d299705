/*
 * Carries a list of entries, each pairing a URL with raw image bytes.
 */
package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageTranEntity implements Serializable{
    /**
     * Null until assigned; no constructor creates the list.
     */
    public ArrayList<ImageTranSubEntity> urls;

    public static class ImageTranSubEntity implements Serializable{
        private static final long serialVersionUID = -6170307926108286418L;
        public String url;
        public byte[] imageByte;

        /**
         * Keeps the given array reference, so later writes to that array show up here.
         */
        public ImageTranSubEntity(String url,byte[] imageByte){
            this.url = url;
            this.imageByte = imageByte;
        }

        public ImageTranSubEntity(){

        }
    }

    private static final long serialVersionUID = 7015213589529975126L;
}
