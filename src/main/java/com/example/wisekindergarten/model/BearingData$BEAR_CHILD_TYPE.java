package com.example.wisekindergarten.model;

/**
 * Declaration order matches the subject codes "1" to "4" that BearingData.getBearType maps from.
 */
public  enum BearingData$BEAR_CHILD_TYPE {
	
	EVERY_DAY_RECOMMAND,
	FATHER_RECOMMAND,
	MOTHER_RECOMMAND,
	EXPERT_RECOMMAND;

}
