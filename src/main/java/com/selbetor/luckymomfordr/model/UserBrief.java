/*
 * Serializable summary of a doctor's profile: patient and report counts, workplace, location and
 * contact details, all kept as strings.
 */
package com.selbetor.luckymomfordr.model;

import java.io.Serializable;

public class UserBrief implements Serializable {

    public String doctorId;
    public String patientNum;
    public String reportNum;
    public String imageUrl;
    public String chineseName;
    public String hospitalName;
    public String departmentName;
    public String position;
    public String province;
    public String city;
    public String mobile;
    public String sex;

}
