/*
 * Models the saved documents as a list of Data entries, each holding a folder path, an ordered
 * list of page image paths and a creation time; SharedPreferenceUtils stores the whole object as
 * JSON. Documents are found by folder path with a linear scan.
 */
package com.tordeza.scandoc.model;

import java.util.ArrayList;
import java.util.List;

//the saved documents, kept as JSON by SharedPreferenceUtils
public class ImagesInfo {
    /**
     * Starts empty, so a new ImagesInfo can be appended to at once.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    //this is used to get the document saved in a folder, null when there is none
    public Data getDocument(String folderPath) {
        for (Data document : data) {
            // An exact string match, and the first match wins; paths that differ only by a
            // trailing slash count as different documents.
            if (document.getFolderPath().equals(folderPath)) {
                return document;
            }
        }
        return null;
    }

    public static class Data {
        private String folderPath;
        /**
         * This list's order is the page order shown and reordered in DocumentActivity.
         */
        private List<String> imagePath = new ArrayList<>();
        private String documentCreateTime;

        public Data(String folderPath, String documentCreateTime) {
            this.folderPath = folderPath;
            this.documentCreateTime = documentCreateTime;
        }

        public String getFolderPath() {
            return folderPath;
        }

        public List<String> getImagePath() {
            return imagePath;
        }

        public void setImagePath(List<String> imagePath) {
            this.imagePath = imagePath;
        }

        public String getDocumentCreateTime() {
            return documentCreateTime;
        }
    }
}
