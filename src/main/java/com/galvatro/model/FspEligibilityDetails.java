/*
 * Collects one applicant's eligibility answers: applicant type, education, employment and job
 * details, a job proof file and a resource center.
 */
package com.galvatro.model;

public class FspEligibilityDetails {
    public String applicantType;
    public String beneficiaryCategory;
    public String companyName;
    public String dateOfJoining;
    public String dateOfOfferLetter;
    public String designation;
    public String educationalQualification;
    public String govtJobCategory;
    public String govtJobType;
    /**
     * Boxed, so it can be null when unanswered, while the other flags here are primitives that
     * default to false.
     */
    public Boolean haveJobOffer;
    public boolean isAcceptedGtc;
    public boolean isBeneficiary;
    public boolean isIntern;
    public boolean isPreviouslyEmployed;
    public Filestack jobProof;
    public String jobSector;
    public String nameOfInstitution;
    public String natureOfRole;
    public String privateJobCategory;
    public String privateJobType;
    /**
     * Both this object and resourceCenterId are kept, and nothing here keeps them in step.
     */
    public FspResourceCenter resourceCenter;
    public String resourceCenterId;
    public String specialization;
    public String trainerCategory;
}
