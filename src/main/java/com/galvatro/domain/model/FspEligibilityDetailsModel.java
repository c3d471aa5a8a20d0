package com.galvatro.domain.model;

import java.io.Serializable;

public class FspEligibilityDetailsModel implements Serializable {
    public String acceptedGtc;
    public String applicantType;
    public String beneficiary;
    public String beneficiaryCategory;
    public String companyName;
    public String dateOfJoining;
    public String dateOfOfferLetter;
    public String designation;
    public String educationalQualification;
    public String govtJobCategory;
    public String govtJobType;
    public String haveJobOffer;
    public String intern;
    public boolean isPreviouslyEmployed;
    public Filestack jobProof;
    public String jobSector;
    public String nameOfInstitution;
    public String natureOfRole;
    public String previouslyEmployed;
    public String privateJobCategory;
    public String privateJobType;
    public FspResourceCenter resourceCenter;
    public String specialization;
    public String trainerCategory;
}
