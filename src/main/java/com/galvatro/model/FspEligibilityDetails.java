package com.galvatro.model;

public class FspEligibilityDetails {
    public int applicantType;
    public String beneficiaryCategory;
    public String companyName;
    public String dateOfJoining;
    public String dateOfOfferLetter;
    public String designation;
    public String educationalQualification;
    public int govtJobCategory;
    public String govtJobType;
    public boolean haveJobOffer;
    public boolean isAcceptedGtc;
    public boolean isBeneficiary;
    public boolean isIntern;
    public boolean isPreviouslyEmployed;
    public Filestack jobProof;
    public int jobSector;
    public String nameOfInstitution;
    public int natureOfRole;
    public int privateJobCategory;
    public String privateJobType;
    public String resourceCenter;
    public int resourceCenterId;
    public String specialization;
    public int trainerCategory;
}
