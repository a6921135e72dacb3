#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aar, puts their classes beside the
# app's, and has Debian's aapt make R (for the app and each library) and the resources apk.
set -e
cd target
rm -rf aar-unpacked r
mkdir -p r aar-unpacked
res=()
packages=()
for aar in aar/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then
        # aapt 1 reads no <id name=.../> tag
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res+=(-S "$dir/res")
    fi
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -J r -F resources.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
