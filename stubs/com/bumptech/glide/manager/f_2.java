// Stand-in for material's shrunk styleable holder (name f_2): the radio button's attributes.
package com.bumptech.glide.manager;

import kr.welnotix.thai.R;

public final class f_2 {
    public static final int[] W = R.styleable.MaterialRadioButton;
}
