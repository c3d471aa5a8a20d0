/*
 * Serializable eligibility form body: applicant type, job and education details, a job proof file,
 * and answers about job offers, internships and prior employment.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PostFspEligibilityDetails implements Serializable {
    public String applicantType;
    public String companyName;
    public String dateOfJoining;
    public String dateOfOfferLetter;
    public String designation;
    public String educationalQualification;
    public String govtJobCategory;
    public String govtJobType;
    /**
     * A Boolean wrapper, so null stays distinct from false. The pairs intern and isIntern, and
     * previouslyEmployed and isPreviouslyEmployed, are separate fields, each holding its own
     * value.
     */
    public Boolean haveJobOffer;
    public boolean intern;
    public boolean isAcceptedGtc;
    public boolean isIntern;
    public boolean isPreviouslyEmployed;
    public Filestack jobProof;
    public String jobSector;
    public String nameOfInstitution;
    public String natureOfRole;
    public Boolean previouslyEmployed;
    public String privateJobCategory;
    public String privateJobType;
    public String resourceCenterId;
    public String specialization;
    public String trainerCategory;
}
