package com.talredex.Straxis.Desire2Learn.Model;
