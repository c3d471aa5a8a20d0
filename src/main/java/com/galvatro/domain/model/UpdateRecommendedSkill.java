/*
 * Serializable wrapper that carries a whole list of skill updates as one object.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class UpdateRecommendedSkill implements Serializable {
    public List<UpdateSkill> updateSkillList;

}
