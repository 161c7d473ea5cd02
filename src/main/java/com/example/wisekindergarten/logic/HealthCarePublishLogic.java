/*
 * Instances carry no data, and construction does nothing observable.
 */
package com.example.wisekindergarten.logic;

/**
 * Has no fields and no behaviour beyond an empty constructor.
 */
public final class HealthCarePublishLogic {

    public HealthCarePublishLogic() {
        super();
    }

}
