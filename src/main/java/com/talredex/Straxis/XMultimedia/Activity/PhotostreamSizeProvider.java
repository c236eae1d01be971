/*
 * TargetSize asking for scaled images inside a square whose side is 100 multiplied by
 * ApplicationController.uiScale.
 */
package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Utils.TargetSize;

    final class PhotostreamSizeProvider implements TargetSize
    {
        final Photostream photostream;
        
        PhotostreamSizeProvider(Photostream photostream) { super(); this.photostream=photostream; }
            
            @Override
            public final boolean isScaled() {
                    return true;
            }
            
            @Override
            public final int getHeight() {
                // The cast truncates, so a uiScale of 1.5 gives 150 and 1.333 gives 133. Width
                // uses the same formula, keeping the target square.
                return (int) (100 *ApplicationController.uiScale);
            }

            @Override
            public final int getWidth() {
                return (int) (100 *ApplicationController.uiScale);
            }
    }
