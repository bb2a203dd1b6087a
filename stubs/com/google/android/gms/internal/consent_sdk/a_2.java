// Stand-in for the consent SDK's internal consent result.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public class a_2 {
    public ConsentInformation.PrivacyOptionsRequirementStatus b;
}
