package com.tordeza.scandoc.model;

//one feature of the premium subscription
public class FeatureModel {
    private String featureDetails;

    public FeatureModel(String featureDetails) {
        this.featureDetails = featureDetails;
    }

    public String getFeatureDetails() {
        return featureDetails;
    }
}
