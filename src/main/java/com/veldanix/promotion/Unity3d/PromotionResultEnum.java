/*
 * Outcome codes for ShowPromotion; GetValue returns the explicit number that callers receive, so
 * PROMOTION_FAILED_ALREADY_IN_PROGRESS arrives as 3.
 */
package com.veldanix.promotion.Unity3d;

//ShowPromotion 交给 C# 的结果值
public enum PromotionResultEnum {
    PROMOTION_LOADED(0),
    PROMOTION_LOADED_WITH_VIDEO(1),
    PROMOTION_FAILED_UNDEFINED_ERROR(2),
    PROMOTION_FAILED_ALREADY_IN_PROGRESS(3),
    __PROMOTION_GDPR_ACCEPTED(4),
    __PROMOTION_GDPR_REFUSED(5);

    private final int value;

    PromotionResultEnum(int value) {
        this.value = value;
    }

    public int GetValue() {
        return value;
    }
}
