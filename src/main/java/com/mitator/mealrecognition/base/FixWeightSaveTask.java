package com.mitator.mealrecognition.base;

/**
 * Saves the product's fixed weight on a background thread, away from the UI thread.
 */
class FixWeightSaveTask implements Runnable {

    private final PcsCountInputListener outer;

    public FixWeightSaveTask(PcsCountInputListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        outer.viewModel.marketProductDBController.updateProduct(outer.product);
    }

}
