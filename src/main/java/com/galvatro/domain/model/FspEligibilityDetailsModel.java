/*
 * Eligibility answers for one applicant: applicant type, beneficiary category, education, job
 * offer and employment details, a job proof file and a resource center.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FspEligibilityDetailsModel implements Serializable {
    public boolean acceptedGtc;
    public String applicantType;
    public boolean beneficiary;
    public String beneficiaryCategory;
    public String companyName;
    public String dateOfJoining;
    public String dateOfOfferLetter;
    public String designation;
    public String educationalQualification;
    public String govtJobCategory;
    public String govtJobType;
    /**
     * Boxed Boolean, so it can be null while it is unset; the primitive flags here read false
     * instead.
     */
    public Boolean haveJobOffer;
    public boolean intern;
    public boolean isPreviouslyEmployed;
    public Filestack jobProof;
    public String jobSector;
    public String nameOfInstitution;
    public String natureOfRole;
    public boolean previouslyEmployed;
    public String privateJobCategory;
    public String privateJobType;
    public FspResourceCenter resourceCenter;
    public String specialization;
    public String trainerCategory;
}
