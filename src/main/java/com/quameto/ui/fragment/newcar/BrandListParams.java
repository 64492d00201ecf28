package com.quameto.ui.fragment.newcar;

/**
 * The request of the whole brand list: path "brand", no query parameters.
 */
class BrandListParams extends EmptyBrandParams {

    BrandListParams(CarTypeFragment carTypeFragment) {
        super(carTypeFragment);
        setTailUrl("brand");
    }
}
