package com.galvatro.domain.model;

import java.io.Serializable;

public class PostFspEligibilityDetails implements Serializable {
    public int applicantType;
    public String companyName;
    public String dateOfJoining;
    public String dateOfOfferLetter;
    public String designation;
    public String educationalQualification;
    public int govtJobCategory;
    public String govtJobType;
    public boolean haveJobOffer;
    public boolean intern;
    public boolean isAcceptedGtc;
    public boolean isIntern;
    public boolean isPreviouslyEmployed;
    public Filestack jobProof;
    public int jobSector;
    public String nameOfInstitution;
    public int natureOfRole;
    public Boolean previouslyEmployed;
    public int privateJobCategory;
    public String privateJobType;
    public int resourceCenterId;
    public String specialization;
    public int trainerCategory;
}
