/*
 * Writes the listener's product, which carries the fixed weight it was just given, to the product
 * database off the calling thread.
 */
package com.mitator.mealrecognition.base;

class FixWeightSaveTask implements Runnable {

    private final PcsCountInputListener listener;

    public FixWeightSaveTask(PcsCountInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.viewModel.marketProductDBController.updateProduct(listener.product);
    }

}
